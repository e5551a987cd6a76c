// Stand-in for DBFlow: a model that saves itself through its table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public boolean save() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this);
    }
}
