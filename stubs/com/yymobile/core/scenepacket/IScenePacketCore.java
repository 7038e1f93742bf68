// Stand-in for the host's scene-packet server core: Host holds the packet info per type a test gives it and answers queries with the first type it holds.
package com.yymobile.core.scenepacket;

import android.os.Handler;
import android.os.Looper;
import com.yy.mobile.RxBus;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public interface IScenePacketCore {
    void ensureAutoWebShown(int sceneType);

    String getPloyInfo(int sceneType);

    void queryScenePacketInfo();

    void setScenePacketIconVisibleState(boolean visible);

    Map<String, String> getScenePacketInfoByType(int type);

    int queryIconTipsShownFlagByType(int type);

    int queryIconSvgaIsPlayedByType(int type);

    void ensureIconTipsShown(int type);

    int queryAutoWebShowFlagByType(int type);

    boolean isSceneGiftFinish();

    void ensureSvgaShown(int type);

    int queryFirstRechargePacketPageShownCount();

    void recordFirstRechargePacketPageShownCount(int count);

    void recordFirstRechargePacketAccessShownCount1DayOnce();

    void setCurShownSceneType(int type);

    class Host implements IScenePacketCore {
        public final TreeMap<Integer, Map<String, String>> infos = new TreeMap<>();
        public final Map<Integer, String> ploys = new HashMap<>();
        public final Set<Integer> tipsShown = new HashSet<>();
        public final Set<Integer> svgaShown = new HashSet<>();
        public final Set<Integer> autoWebShown = new HashSet<>();
        public boolean finished;
        public boolean iconVisible;
        public int curShownSceneType;
        public int pageShownCount;
        public int accessShownCount;
        public int queries;

        public void ensureAutoWebShown(int sceneType) {
            autoWebShown.add(sceneType);
        }

        public String getPloyInfo(int sceneType) {
            String ploy = ploys.get(sceneType);
            return ploy == null ? "" : ploy;
        }

        /** Answers later, as the server does, with the first type held (0: no packet). */
        public void queryScenePacketInfo() {
            queries++;
            int type = finished || infos.isEmpty() ? 0 : infos.firstKey();
            new Handler(Looper.getMainLooper()).post(() -> RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(type)));
        }

        public void setScenePacketIconVisibleState(boolean visible) {
            iconVisible = visible;
        }

        public Map<String, String> getScenePacketInfoByType(int type) {
            Map<String, String> info = infos.get(type);
            return info == null ? new HashMap<>() : info;
        }

        public int queryIconTipsShownFlagByType(int type) {
            return tipsShown.contains(type) ? 0 : 1;
        }

        public int queryIconSvgaIsPlayedByType(int type) {
            return svgaShown.contains(type) ? 0 : 1;
        }

        public void ensureIconTipsShown(int type) {
            tipsShown.add(type);
        }

        public int queryAutoWebShowFlagByType(int type) {
            return autoWebShown.contains(type) ? 0 : 1;
        }

        public boolean isSceneGiftFinish() {
            return finished;
        }

        public void ensureSvgaShown(int type) {
            svgaShown.add(type);
        }

        public int queryFirstRechargePacketPageShownCount() {
            return pageShownCount;
        }

        public void recordFirstRechargePacketPageShownCount(int count) {
            pageShownCount = count;
        }

        public void recordFirstRechargePacketAccessShownCount1DayOnce() {
            accessShownCount++;
        }

        public void setCurShownSceneType(int type) {
            curShownSceneType = type;
        }
    }
}
