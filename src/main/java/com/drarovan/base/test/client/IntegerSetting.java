/*
 * Holds an integer setting. runTest parses its argument into the stored value, treating an empty
 * string as 0, and handleChild sends the setting's name and current value to a client.
 */
package com.drarovan.base.test.client;

import unnamed.IdFormatException;
import unnamed.IdParser;
import unnamed.IntegerValue;
import unnamed.TestTaskContext;

public class IntegerSetting extends TestTaskBase {
    private final IntegerValue value;

    public IntegerSetting(TestTaskContext context) {
        super(context);
        value = new IntegerValueImpl(this, context.getExecutor());
    }

    @Override
    public void runTest(String arg) throws IdFormatException {
        value.setIntegerValue(arg.isEmpty() ? 0 : IdParser.parse(arg));
    }

    @Override
    public void handleChild(TestClient client) {
        client.sendStringInt(getName(), value.getIntegerValue());
    }
}
