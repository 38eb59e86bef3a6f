/*
 * Binding with only BaseEngineBinding behavior: JSON option at attach, shared channel handling.
 */
package com.evvevik.flutter_middleware.tools

import android.content.Context
import com.evvevik.flutter_middleware.config.FlutterOption

class EmptyBinding(activity: Context, flutterOption: FlutterOption) :
    BaseEngineBinding(activity, flutterOption)
