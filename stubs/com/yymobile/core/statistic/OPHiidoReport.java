// Stand-in for the host's operation statistics: keeps the reports it is handed.
package com.yymobile.core.statistic;

import java.util.ArrayList;
import java.util.List;

public class OPHiidoReport {
    public static final List<String> reports = new ArrayList<>();

    public static void reportClickFirstRechargeGiftPack() {
        reports.add("clickFirstRechargeGiftPack");
    }
}
