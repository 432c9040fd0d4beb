/*
 * Splits one line of failure output into file, line and condition with a single regular
 * expression. It keeps a count that callers raise with incrementCount when the same assertion is
 * seen again, and toString prints it back in the same form.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One failed C++ assertion read from a line of the form {@code file:line: condition}, with how
 * often it was seen.
 */
class ParsedAssertion
{
    private final String file;
    private final int line;
    private final String condition;
    /**
     * Starts at 1 because a parsed instance already stands for one sighting.
     */
    private int count = 1;

    private ParsedAssertion(final String file, final int line, final String condition)
    {
        this.file = file;
        this.line = line;
        this.condition = condition;
    }

    /**
     * The file runs up to the last ':' that is followed by a line number and a ':'; the condition
     * is the rest of the line. A Windows drive letter ("C:\...") stays part of the file.
     */
    static ParsedAssertion parse(final String text) throws ParseException
    {
        final Matcher matcher = FORM.matcher(text);
        if (!matcher.matches())
            throw new ParseException("Not a C++ assertion (file:line: condition): " + text);
        return new ParsedAssertion(matcher.group(1), Integer.parseInt(matcher.group(2)), matcher.group(3).trim());
    }

    private static final Pattern FORM = Pattern.compile("(.+):(\\d{1,9}):(.*\\S.*)");

    String getFile()
    {
        return file;
    }

    int getLine()
    {
        return line;
    }

    String getCondition()
    {
        return condition;
    }

    void incrementCount()
    {
        count++;
    }

    @Override
    public String toString()
    {
        // Example: a count of 3 prints "a.cpp:42: x > 0 (3 times)".
        return file + ":" + line + ": " + condition + (count > 1 ? " (" + count + " times)" : "");
    }
}
