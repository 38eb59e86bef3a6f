/*
 * The seven value kinds that a RouteParameterRule's type can name.
 */
package com.lanvoria.appcore.router.contract

enum class RouteParameterType {
    STRING,
    BOOLEAN,
    INTEGER,
    DECIMAL,
    STRING_LIST,
    JSON_OBJECT,
    PROCESS_OBJECT,
}
