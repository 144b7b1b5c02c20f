// Stand-in for an outside service: the analytics SDK's event model; holds what is set.
package com.library.bi;

public class BiEventModel {

    private String mEventName;
    private Object mPropertiesObject;

    public BiEventModel() {
    }

    public void setEventName(String eventName) {
        this.mEventName = eventName;
    }

    public void setPropertiesObject(Object propertiesObject) {
        this.mPropertiesObject = propertiesObject;
    }
}
