/*
 * Mutable defaults that build() copies into an Option: buildType starts at 8000 and every string
 * starts empty.
 */
package com.evvevik.flutter_middleware.config

class OptionBuilder() {

    var buildType: Int = 8000
    var baseUrl: String = ""
    var baseAIUrl: String = ""
    var charlesIp: String = ""
    var baseWsVoiceUrl: String = ""
    var baseAiConfigUrl: String = ""


    fun build(): Option {
        // Arguments are positional and follow Option's parameter order, not this class's field
        // order.
        return Option(
            buildType,
            baseUrl,
            baseAIUrl,
            baseWsVoiceUrl,
            baseAiConfigUrl,
            charlesIp
        )
    }
}
