/*
 * Checks a parameter map against a descriptor's parameter schema and returns the first error
 * message, or null when every entry passes.
 */
package com.lanvoria.appcore.router.runtime

import com.lanvoria.appcore.router.contract.LanvoriaRouteDescriptor
import com.lanvoria.appcore.router.contract.RouteParameterType

internal object RouteValidation {
    fun validate(
        descriptor: LanvoriaRouteDescriptor,
        parameters: Map<String, Any?>,
        external: Boolean = false,
    ): String? {
        // Only keys in the schema are checked, and extra parameters are ignored. A null or absent
        // value passes when its spec is not required, and the external and type checks run only on
        // non-null values.
        descriptor.parameterSchema.forEach { (key, spec) ->
            val value = parameters[key]
            if (spec.required && value == null) return "Missing required parameter: $key"
            if (value != null) {
                if (external && !spec.externalAllowed) return "Parameter is not allowed externally: $key"
                if (!spec.type.matches(value)) return "Invalid parameter type: $key"
            }
        }
        return null
    }

    /**
     * INTEGER accepts Byte, Short, Int or Long, and DECIMAL accepts only Float or Double, so 3
     * fails DECIMAL and 3.0 fails INTEGER. PROCESS_OBJECT accepts any non-null value.
     */
    private fun RouteParameterType.matches(value: Any): Boolean {
        return when (this) {
            RouteParameterType.STRING -> value is String
            RouteParameterType.BOOLEAN -> value is Boolean
            RouteParameterType.INTEGER -> value is Byte || value is Short || value is Int || value is Long
            RouteParameterType.DECIMAL -> value is Float || value is Double
            RouteParameterType.STRING_LIST -> value is List<*> && value.all { it is String }
            RouteParameterType.JSON_OBJECT -> value is Map<*, *>
            RouteParameterType.PROCESS_OBJECT -> true
        }
    }
}
