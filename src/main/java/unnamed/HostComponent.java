package unnamed;

/**
 * A part of the program that hosts others; BrowserHost is the browser's.
 */
public interface HostComponent
{
}
