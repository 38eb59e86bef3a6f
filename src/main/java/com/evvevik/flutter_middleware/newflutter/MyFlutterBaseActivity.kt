package com.evvevik.flutter_middleware.newflutter

/**
 * Base of the AI plan pages: a Flutter page on its own engine binding, as FlutterNewBaseActivity.
 */
abstract class MyFlutterBaseActivity : FlutterNewBaseActivity()
