/*
 * Attaches TrainReportClosedListener and TrainReportResumedListener to a Flutter event listener
 * builder, for page close and page resume events.
 */
package com.evvevik.web

import com.evvevik.flutter_middleware.listener.FlutterEventListenerBuilder

object TrainReportListenerBuilder :(FlutterEventListenerBuilder)->Unit{
    override fun invoke(builder: FlutterEventListenerBuilder) {
        builder.onFlutterPageClosed(TrainReportClosedListener)
        builder.onFlutterPageResumed(TrainReportResumedListener)
    }
}
