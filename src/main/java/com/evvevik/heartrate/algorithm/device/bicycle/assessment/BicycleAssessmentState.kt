package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * Mutable state carried between assessment updates; ResistanceOutput starts at -1 and the output
 * lists stay null until assigned. copy() is shallow, so copies share the same lists and arrays.
 * equals() and hashCode() compare the two IntArray timestamp fields by reference, not by contents.
 */
data class BicycleAssessmentState(


        // input
        // shared input
        var initialized : Boolean = false,  // initialization/reset input
        var powerPhase  : MutableList<Double> = mutableListOf(), // historical input
        var hrPhaseMean  : MutableList<Double> = mutableListOf(), // historical input

        // assessment            
        var increasingResistanceOutput  : Int = 1, // historical output: status direction
        var hrTransitionLog      : MutableList<Double>  = mutableListOf(), // to keep track of hr transition pattern
        var countLowRpm : Int    = 0, // historical status: number of data points where rpms were too low (number of errors)
        var countHighRpm : Int   = 0, // historical status: number of data points where rpms were too high (number of errors)
        var countRpmError : Int  = 0, // historical status: number of data points where rpms were outside the limits
        var countNoHrError : Int = 0, // historical status: number of data points where no heartrate was available
        
        
        // output
        var setPower     : Double= 0.0, // current output: current power setting
        var resistanceOutput  : Int = -1, // current output: current resistance setting
        var hrMean       : Double= 0.0,  // mean heartrate 
        var hrReservePercentage: Int = 0,  // % hr reserve 
        var timeStampPhase  : IntArray      = IntArray(4),  // timestamp (state)
        var timeStampPhase15Sec  : IntArray = IntArray(4),  // timestamp (state)
        var outputHrPhaseMean : List<Double>? = null,
        var outputPowerPhase  : List<Double>? = null        
)
