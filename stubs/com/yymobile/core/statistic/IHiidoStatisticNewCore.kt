// Stand-in for the host's statistics core: Host keeps the events it is handed ("flavor eventId label").
package com.yymobile.core.statistic

import kotlin.reflect.KClass

interface IHiidoStatisticNewCore {
    fun sendEventStatistic(flavor: KClass<*>, eventId: String, label: String)

    class Host : IHiidoStatisticNewCore {
        val events = mutableListOf<String>()

        override fun sendEventStatistic(flavor: KClass<*>, eventId: String, label: String) {
            events.add("${flavor.simpleName} $eventId $label")
        }
    }
}
