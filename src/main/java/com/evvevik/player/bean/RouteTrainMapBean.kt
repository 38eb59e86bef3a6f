/*
 * Holds a route map and its points, landmarks and users as mutable data classes; every property
 * has a default, so each class can be built with no arguments.
 */
package com.evvevik.player.bean

data class RouteTrainMapBean(
    var mapId: String = "",
    var mapName: String = "",
    var mapCover: String = "",
    var coordinates: List<Coordinate> = emptyList(),
    var canvas: Canvas = Canvas(),
    var landmarks: List<Landmark> = emptyList(),
    var isClosedLoop: Int = 0,
    var length: Double = 0.0,
    var entryCount: Int = 0,
    var userInfo: List<UserInfo> = emptyList()
) {
    data class Coordinate(
        var x: Float = 0f,
        var y: Float = 0f
    )

    /**
     * Width and height are strings, so any numeric use must parse them first.
     */
    data class Canvas(
        var width: String = "",
        var height: String = ""
    )

    data class Landmark(
        var landmarkName: String = "",
        var landmarkIcon: String = "",
        var coordinate: Coordinate = Coordinate()
    ) {
        /**
         * Distinct from the outer Coordinate type, so converting between them means copying x and
         * y.
         */
        data class Coordinate(
            var x: Float = 0f,
            var y: Float = 0f
        )
    }

    data class UserInfo(
        var userId: String = "",
        var username: String = "",
        var avatar: String = "",
        var vipType: Int = 0
    )
}
