/*
 * Holds a training plan snapshot as nested mutable data classes: the outer bean has a process flag
 * and plan counts, and its optional CurrentPlan nests leave info, the current period, the current
 * training day with its unfinished tasks, and the current phase. Every property has a default, so
 * each class can be built with no arguments, and nullable sub-objects start as null until
 * assigned.
 */
package com.evvevik.common.bean

/**
 * 训练计划信息
 */
data class TrainingPlanInfoBean(
    var isProcess: Boolean = false,
    var oldPlanCount : Int = 0,
    var currentPlan: CurrentPlan? = null,
    var taskModePlanCount: Int=0
) {

    /**
     * Dates are kept as plain strings with no parsing or checks here. relId and productIds are
     * val, so they are fixed at construction while every other field can change. Because data
     * class equality and hashCode cover all constructor properties, mutating a field changes both.
     */
    data class CurrentPlan(
        var id: String = "",
        val relId : String = "",
        val productIds : String = "",
        var title: String = "",
        var type: Int = 0,
        var version: Int = 0,
        var calorieDeficit: Double = 0.0,
        var startDate: String = "",
        var endDate: String = "",
        var consecutiveMissedDays: Int = 0,
        var isStart: Boolean = false,
        var status: Int = 0,
        var days: Int = 0,
        var progressDays: Int = 0,
        var leaveInfo: LeaveInfo? = null,
        var currentPeriod: CurrentPeriod? = null,
        var currentTrainingDay: CurrentTrainingDay? = null,
        var currentPhase: CurrentPhase? = null,

    ) {

        /**
         * Total and finished counts for training and diet tasks are separate ints, and nothing
         * here ties them to each other or to the list size. unfinishTaskList defaults to an empty
         * list rather than null.
         */
        data class CurrentTrainingDay(
            var title: String = "",
            var seq: Int = 0,
            var trainingDayType: Int = 0,
            var trainingTaskCount: Int = 0,
            var finishTrainingTaskCount: Int = 0,
            var dietTaskCount: Int = 0,
            var finishedDietTaskCount: Int = 0,
            var targetSportCalories: Double = 0.0,
            var sportCalories: Double = 0.0,
            var status: Int = 0,
            var unfinishTaskList: List<UnfinishTask> = emptyList(),
        ) {
            /**
             * One task entry; kcal is held as a String while duration and trainingTargetDuration
             * are ints.
             */
            data class UnfinishTask(
                var id: String = "",
                var taskType: Int = 0,
                var targetId: String = "",
                var trainingTargetType: Int = 0,
                var trainingTargetValue: String = "",
                var taskStatus: Int = 0,
                var title: String = "",
                var part: String = "",
                var trainingTargetDuration: Int = 0,
                var grade:Int = 0,
                var gradeDesc:String = "",
                var cover: String = "",
                var kcal: String = "",
                var equipmentId: String = "",
                var duration: Int = 0,
                var lock:Boolean=false,
                var trainId:String="",
                var coachName:String="",
            )
        }

        /**
         * Leave length in days plus its start and end dates as strings.
         */
        data class LeaveInfo(var leaveDays: Int = 0, var startDate: String = "", var endDate: String = "")

        /**
         * Weights, weight loss and sportCalories are strings defaulting to "0", so any arithmetic
         * must parse them first.
         */
        data class CurrentPeriod(
            var seq: Int = 0,
            var startDate: String = "",
            var endDate: String = "",
            var remainLeaveCount: Int = 0,
            var targetWeightLoss: String = "0",
            var startWeight: String = "0",
            var endWeight: String = "0",
            var weightLoss: String = "0",
            var remainRestCount: Int = 0,
            var status: Int = 0,
            var unstartDays: Int = 0,
            var isTraining : Boolean = false,
            var isExecuted : Boolean = false,
            var sportCalories : String = "0",
        )

        /**
         * The phase id is an Int, unlike the String id of CurrentPlan.
         */
        data class CurrentPhase(
            var id: Int = 0,
            var title: String = "",
            var seq: Int = 0,
            var startDate: String = "",
            var endDate: String = "",
            var status: Int = 0
        )
    }

}
