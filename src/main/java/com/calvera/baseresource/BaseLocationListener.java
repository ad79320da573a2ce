/*
 * Receives location callbacks from the Baidu location SDK and passes each received fix to a single
 * app-level listener set through setOnLocationListener. Until a listener is set, fixes still
 * arrive but are not passed on. For each fix it also builds a text summary whose fields depend on
 * the result type. The two other callbacks first call the superclass and then format their
 * arguments into a string.
 */
package com.calvera.baseresource;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.calvera.baseresource.base.BaseApplicationRes;

import java.util.List;

public final class BaseLocationListener extends BDAbstractLocationListener {
    /**
     * This field is package-private and null until a listener is set. A later set replaces the
     * earlier listener.
     */
    BaseApplicationRes.LocationChangeListener listener;

    @Override
    public final void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        // The superclass is called first with the unchanged arguments.
        super.onConnectHotSpotMessage(connectWifiMac, hotSpotState);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onConnectHotSpotMessage--> i==");
        stringBuilder.append(hotSpotState);
        stringBuilder.append("  s==");
        stringBuilder.append(connectWifiMac);
    }

    @Override
    public final void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
        // Like the hotspot callback, it calls the superclass before formatting its arguments.
        super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onLocDiagnosticMessage--> i==");
        stringBuilder.append(locType);
        stringBuilder.append("  i1==");
        stringBuilder.append(diagnosticType);
        stringBuilder.append("  s==");
        stringBuilder.append(diagnosticMessage);
    }

    @Override
    public final void onReceiveLocation(BDLocation bdLocation) {
        // The listener is called before the summary is built, so it gets every fix, whatever the
        // result type. Every step after this call uses bdLocation, so a null fix throws once it
        // gets past the listener.
        if (listener != null) {
            listener.onLocationChanged(bdLocation);
        }

        // 256 is only the starting capacity. The buffer grows when a long POI list makes the text
        // longer.
        StringBuffer locInfo = new StringBuffer(256);
        locInfo.append("time : ");
        locInfo.append(bdLocation.getTime());
        locInfo.append("\nerror code : ");
        locInfo.append(bdLocation.getLocType());
        locInfo.append("\nlatitude : ");
        locInfo.append(bdLocation.getLatitude());
        locInfo.append("\nlontitude : ");
        locInfo.append(bdLocation.getLongitude());
        locInfo.append("\nradius : ");
        locInfo.append(bdLocation.getRadius());
        // Only the type whose description reports GPS success adds speed, satellite count,
        // altitude, direction and address. The network-success type at 161 adds the address and
        // the operator instead.
        if (bdLocation.getLocType() == 61) {
            locInfo.append("\nspeed : ");
            locInfo.append(bdLocation.getSpeed());
            locInfo.append("\nsatellite : ");
            locInfo.append(bdLocation.getSatelliteNumber());
            locInfo.append("\nheight : ");
            locInfo.append(bdLocation.getAltitude());
            locInfo.append("\ndirection : ");
            locInfo.append(bdLocation.getDirection());
            locInfo.append("\naddr : ");
            locInfo.append(bdLocation.getAddrStr());
            locInfo.append("\ndescribe : ");
            locInfo.append("gps定位成功");
        } else if (bdLocation.getLocType() == 161) {
            locInfo.append("\naddr : ");
            locInfo.append(bdLocation.getAddrStr());
            //运营商信息
            locInfo.append("\noperationers : ");
            locInfo.append(bdLocation.getOperators());
            locInfo.append("\ndescribe : ");
            locInfo.append("网络定位成功");
        } else if (bdLocation.getLocType() == 66) {
            locInfo.append("\ndescribe : ");
            locInfo.append("离线定位成功，离线定位结果也是有效的");
        } else if (bdLocation.getLocType() == 167) {
            locInfo.append("\ndescribe : ");
            locInfo.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (bdLocation.getLocType() == 63) {
            locInfo.append("\ndescribe : ");
            locInfo.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (bdLocation.getLocType() == 62) {
            locInfo.append("\ndescribe : ");
            locInfo.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        locInfo.append("\nlocationdescribe : ");
        //位置语义化信息
        locInfo.append(bdLocation.getLocationDescribe());
        List<Poi> list = bdLocation.getPoiList();
        //POI数据
        if (list != null) {
            locInfo.append("\npoilist size = : ");
            locInfo.append(list.size());
            for (Poi p : list) {
                locInfo.append("\npoi= : ");
                locInfo.append(p.getId() + " " + p.getName() + " " + p.getRank());
            }
        }
        StringBuilder summary = new StringBuilder();
        summary.append("onReceiveLocation==");
        summary.append(locInfo.toString());
    }

    /**
     * Passing null stops fixes from being forwarded.
     */
    public final void setOnLocationListener(BaseApplicationRes.LocationChangeListener locationChangeListener) {
        listener = locationChangeListener;
    }
}
