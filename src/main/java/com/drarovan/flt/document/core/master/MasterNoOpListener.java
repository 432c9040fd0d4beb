/*
 * A message listener whose onMessage ignores every message it receives.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.Message;
import com.drarovan.ramona.core.MessageListener;

class MasterNoOpListener extends MessageListener {

    @Override
    protected void onMessage(final Message msg) {
        // No Op
    }
}
