// Stand-in for Baidu location: request options; the fixed location ignores them.
package com.baidu.location;

public class LocationClientOption {

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
