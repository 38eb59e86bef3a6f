/*
 * Holds the names of the setup and user pipeline channels and of the methods invoked on each, as
 * compile-time string constants.
 */
package com.evvevik.flutter_middleware

object ChannelNames {

    const val SETUP_CHANNEL_NAME = "setup_channel"
    const val SETUP_METHOD_SETOPTION = "setup_channel_method_setoption"
    const val SETUP_METHOD_HEADERS = "setup_channel_method_headers"


    const val USERPIPELINE_CHANNEL_NAME = "userpipeline_channel"
    const val USERPIPELINE_METHOD_FINISH = "setup_channel_method_finish"


}
