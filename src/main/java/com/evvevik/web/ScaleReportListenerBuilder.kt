/*
 * Attaches ReportClosedListener and ReportResumedListener to a Flutter event listener builder, for
 * page close and page resume events.
 */
package com.evvevik.web

import com.evvevik.flutter_middleware.listener.FlutterEventListenerBuilder

object ScaleReportListenerBuilder :(FlutterEventListenerBuilder)->Unit{
    override fun invoke(builder: FlutterEventListenerBuilder) {
        builder.onFlutterPageClosed(ReportClosedListener)
        builder.onFlutterPageResumed(ReportResumedListener)
    }
}
