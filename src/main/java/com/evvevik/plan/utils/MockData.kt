/*
 * Holds four sample plan-entry payloads as JSON text in raw string literals; nothing here parses
 * them. All four share the top-level fields title, scheduleTime, targetType, targetId,
 * finishedTime, channel and finished. They differ in targetType and in which nested blocks appear:
 * course, motion and aiTrainingDay. Raw strings keep the uneven indentation and line breaks, which
 * a JSON parser skips as whitespace between tokens.
 */
package com.evvevik.plan.utils

/**
 * Because this is an object, each payload is a single shared val, created the first time MockData
 * is accessed.
 */
object MockData {

        /**
         * Payload with all three blocks, targetType 1, and one task in aiTrainingDay. Field types
         * vary between blocks: course.kcal is the string "49" while motion.kcal and the task's
         * kcal are numbers. The task's finished and taskType are strings, while the top-level
         * finished is a boolean. Code that maps these fields must accept both forms. The motion
         * block holds only empty strings, zeros and a lock flag.
         */
        val str = """{
       "title": "18:00",
        "scheduleTime": "2025-03-1 17:21:14",
        "targetType": 1,
        "targetId": "719099512193413",
        "finishedTime": "2025-03-2 17:21:14",
        "channel": "2",
        "finished": false,
        "course": {
            "status": 60,
            "title": "10min上班族空腹极速骑行",
             "cover": "https://cdn.example/course/2023-11-29/00de7d62ca974216be7821629341520c_1125x936.jpg",
            "kcal": "49",
            "lock": true,
            "liveTime": "2025-03-02 18:00:00",
            "equipmentId": 1,
            "duration": 10,
            "trainId": "0",
             "coachName": "Robin",
            "gradeDesc": "M2入门"
        },
        "motion": {
            "title": "",
            "cover": "",
            "kcal": 0.1,
            "lock": true,
            "liveTime": "2025-02-28 17:21:14",
            "equipmentId": 0,
            "duration": 0,
            "trainId": "",
            "coachName": "",
            "gradeDesc": ""
        },
        "aiTrainingDay": {
          "planTitle": "28天极致蜕变月",
            "title": "当日激活",
            "type": "1",
            "seq": 1,
            "tasks": [
                {
                    "part": "",
                    "grade": 0,
                         "title": "10min上班族空腹极速骑行",
             "cover": "https://cdn.example/course/2023-11-29/00de7d62ca974216be7821629341520c_1125x936.jpg",
                    "kcal": 0.1,
                    "lock": true,
                    "liveTime": "2025-03-02 18:00:00",
            "equipmentId": 1,
            "duration": 10,
            "trainId": "0",
            "taskType": "1",
            "finished": "true",
            "targetId": "719099512193413",
             "coachName": "Robin",
            "gradeDesc": "M2入门"
                }
            ]
        }
    }"""

    /**
     * Payload without aiTrainingDay, targetType 1. Its course block also carries a targetId equal
     * to the top-level one, which the course block in str lacks.
     */
    val str1 = """{
       "title": "18:00",
        "scheduleTime": "2025-03-1 17:21:14",
        "targetType": 1,
        "targetId": "719099512193413",
        "finishedTime": "2025-03-2 17:21:14",
        "channel": "2",
        "finished": false,
        "course": {
            "status": 60,
        "targetId": "719099512193413",
            "title": "10min上班族空腹极速骑行",
             "cover": "https://cdn.example/course/2023-11-29/00de7d62ca974216be7821629341520c_1125x936.jpg",
            "kcal": "49",
            "lock": true,
            "liveTime": "2025-03-02 18:00:00",
            "equipmentId": 1,
            "duration": 10,
            "trainId": "0",
             "coachName": "Robin",
            "gradeDesc": "M2入门"
        },
        "motion": {
            "title": "",
            "cover": "",
            "kcal": 0.1,
            "lock": true,
            "liveTime": "2025-02-28 17:21:14",
            "equipmentId": 0,
            "duration": 0,
            "trainId": "",
            "coachName": "",
            "gradeDesc": ""
        }
    }"""

    /**
     * Payload without course, targetType 3. It has only motion and the same one-task aiTrainingDay
     * as str.
     */
    val str2 = """{
       "title": "18:00",
        "scheduleTime": "2025-03-1 17:21:14",
        "targetType": 3,
        "targetId": "719099512193413",
        "finishedTime": "2025-03-2 17:21:14",
        "channel": "2",
        "finished": false,
        "motion": {
            "title": "",
            "cover": "",
            "kcal": 0.1,
            "lock": true,
            "liveTime": "2025-02-28 17:21:14",
            "equipmentId": 0,
            "duration": 0,
            "trainId": "",
            "coachName": "",
            "gradeDesc": ""
        },
        "aiTrainingDay": {
          "planTitle": "28天极致蜕变月",
            "title": "当日激活",
            "type": "1",
            "seq": 1,
            "tasks": [
                {
                    "part": "",
                    "grade": 0,
                         "title": "10min上班族空腹极速骑行",
             "cover": "https://cdn.example/course/2023-11-29/00de7d62ca974216be7821629341520c_1125x936.jpg",
                    "kcal": 0.1,
                    "lock": true,
                    "liveTime": "2025-03-02 18:00:00",
            "equipmentId": 1,
            "duration": 10,
            "trainId": "0",
            "taskType": "1",
            "finished": "true",
            "targetId": "719099512193413",
             "coachName": "Robin",
            "gradeDesc": "M2入门"
                }
            ]
        }
    }"""

    /**
     * Fullest payload: targetType 3 with course, motion and an aiTrainingDay holding two tasks.
     * Here taskType is a number (1 and 2) instead of the string used in str, part is filled in,
     * and neither task has a finished field. The first task is unlocked and has its own targetId.
     * The second is locked and reuses the top-level targetId, so both lock states appear in one
     * payload.
     */
    val str3 = """{
       "title": "18:00",
        "scheduleTime": "2025-03-1 17:21:14",
        "targetType": 3,
        "targetId": "719099512193413",
        "finishedTime": "2025-03-2 17:21:14",
        "channel": "2",
        "finished": false,
        "course": {
            "status": 60,
            "title": "10min上班族空腹极速骑行",
             "cover": "https://cdn.example/course/2023-11-29/00de7d62ca974216be7821629341520c_1125x936.jpg",
            "kcal": "49",
            "lock": true,
            "liveTime": "2025-03-02 18:00:00",
            "equipmentId": 1,
            "duration": 10,
            "trainId": "0",
             "coachName": "Robin",
            "gradeDesc": "M2入门"
        },
        "motion": {
            "title": "",
            "cover": "",
            "kcal": 0.1,
            "lock": true,
            "liveTime": "2025-02-28 17:21:14",
            "equipmentId": 0,
            "duration": 0,
            "trainId": "",
            "coachName": "",
            "gradeDesc": ""
        },
        "aiTrainingDay": {
          "planTitle": "28天极致蜕变月",
            "title": "当日激活",
            "type": "1",
            "seq": 1,
            "tasks": [
                {
                    "part": "肌肉锻炼",
    "targetId": "2072686928298757",
                    "grade": 0,
                         "title": "10min上班族空腹极速骑行",
             "cover": "https://cdn.example/course/2023-11-29/00de7d62ca974216be7821629341520c_1125x936.jpg",
                    "kcal": 0.1,
                    "lock": false,
                    "liveTime": "2025-03-02 18:00:00",
            "equipmentId": 1,
            "duration": 10,
            "trainId": "0",
"taskType":1,
             "coachName": "Robin",
            "gradeDesc": "M2入门"
                },
    {
                    "part": "肌肉锻炼",
    "targetId": "719099512193413",
                    "grade": 0,
                         "title": "10min上班族空腹极速骑行",
             "cover": "https://cdn.example/course/2023-11-29/00de7d62ca974216be7821629341520c_1125x936.jpg",
                    "kcal": 0.1,
                    "lock": true,
                    "liveTime": "2025-03-02 18:00:00",
            "equipmentId": 1,
"taskType":2,
            "duration": 10,
            "trainId": "0",
             "coachName": "Robin",
            "gradeDesc": "M2入门"
                }
            ]
        }
    }"""
}
