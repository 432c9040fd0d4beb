/*
 * Gathers C++ assertion records from text input, one per line, and merges duplicates. Each line is
 * parsed into a ParsedAssertion. Lines that fail to parse are logged and skipped, so one bad line
 * does not stop the load. Assertions are identified by file, line and condition. The list keeps
 * first-seen order, and the map finds the earlier record when the same assertion appears again.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CppAssertionCollector {

    public CppAssertionCollector() {
    }

    /**
     * Runs until readLine returns null at end of input. An IOException from the reader propagates,
     * and assertions read before it stay collected.
     */
    public void loadAssertions(BufferedReader input) throws IOException {
        for (;;) {
            String line = input.readLine();
            if (line == null) {
                break;
            }
            try {
                ParsedAssertion assertion = ParsedAssertion.parse(line);
                addAssertion(assertion);
            }
            catch (ParseException e) {
                IoModule.moduleInfo.error("Error parsing C++ assertion", e);
            }
        }
    }

    private void addAssertion(ParsedAssertion assertion) {
        String key = assertion.getFile() + ":" + assertion.getLine() + ":" + assertion.getCondition();
        ParsedAssertion existing = (ParsedAssertion) keyToAssertion.get(key);
        if (existing == null) {
            keyToAssertion.put(key, assertion);
            assertions.add(assertion);
        }
        else {
            // a repeated assertion only bumps the counter of the first one
            existing.incrementCount();
        }
    }

    public List getAssertions() {
        // Read-only view, not a copy, so assertions loaded later show up in a list already handed
        // out.
        return Collections.unmodifiableList(assertions);
    }

    public int size() {
        return assertions.size();
    }

    @Override
    public String toString() {
        // Each assertion is followed by a newline; with no assertions the result is "".
        StringBuilder buf = new StringBuilder();
        for (Iterator i = assertions.iterator(); i.hasNext();) {
            buf.append(i.next());
            buf.append('\n');
        }
        return buf.toString();
    }

    private final List assertions = new ArrayList();
    private final Map keyToAssertion = new HashMap();
}
