/*
 * A BoolSettingBridge on a SessionHolder always stores a set value but passes it to the holder's
 * changeListener only when it differs from the current value.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BoolSettingBridgeTest {
	@Test
	void theOwnersListenerHearsOnlyRealChanges() {
		SessionHolder holder = new SessionHolder();
		BoolSettingBridge setting = new BoolSettingBridge(holder, false);
		setting.setBoolValue(true);
		assertTrue(setting.getBoolValue(), "without a listener the value is still set");
		List<Boolean> heard = new ArrayList<>();
		holder.changeListener = heard::add;
		setting.setBoolValue(true);
		setting.setBoolValue(false);
		setting.setBoolValue(false);
		// Of the three sets made after the listener is attached, only true to false changes the
		// value, so one false is heard.
		assertEquals(List.of(false), heard);
	}
}
