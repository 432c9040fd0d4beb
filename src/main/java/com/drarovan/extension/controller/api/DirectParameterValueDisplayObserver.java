package com.drarovan.extension.controller.api;

/** Reports the displayed values of the device parameters whose ids the script sets. */
public interface DirectParameterValueDisplayObserver {
    /** The ids of the parameters to observe; the ones observed before are dropped. */
    void setObservedParameterIds(String[] ids);
}
