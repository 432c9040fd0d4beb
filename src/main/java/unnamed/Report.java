package unnamed;

/** A report the program gives about itself and the machine it runs on (see ReportSource). */
public interface Report {
}
