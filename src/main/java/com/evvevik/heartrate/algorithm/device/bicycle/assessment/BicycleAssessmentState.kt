package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * Mutable state carried between assessment updates; ResistanceOutput starts at -1 and the output
 * lists stay null until assigned. copy() is shallow, so copies share the same lists and arrays.
 * equals() and hashCode() compare the two IntArray timestamp fields by reference, not by contents.
 */
data class BicycleAssessmentState(


        // input
        // shared input
        var Initialized : Boolean = false,  // initialization/reset input
        var PowerPhase  : MutableList<Double> = mutableListOf(), // historical input
        var HrPhaseMean  : MutableList<Double> = mutableListOf(), // historical input

        // assessment            
        var IncreasingResistanceOutput  : Int = 1, // historical output: status direction
        var HrTransitionLog      : MutableList<Double>  = mutableListOf(), // to keep track of hr transition pattern
        var CountLowRpm : Int    = 0, // historical status: number of data points where rpms were too low (number of errors)
        var CountHighRpm : Int   = 0, // historical status: number of data points where rpms were too high (number of errors)
        var CountRpmError : Int  = 0, // historical status: number of data points where rpms were outside the limits
        var CountNoHrError : Int = 0, // historical status: number of data points where no heartrate was available
        
        
        // output
        var SetPower     : Double= 0.0, // current output: current power setting
        var ResistanceOutput  : Int = -1, // current output: current resistance setting
        var HrMean       : Double= 0.0,  // mean heartrate 
        var HrReservePercentage: Double= 0.0,  // % hr reserve 
        var TimeStampPhase  : IntArray      = IntArray(4),  // timestamp (state)
        var TimeStampPhase15Sec  : IntArray = IntArray(4),  // timestamp (state)
        var OutputHrPhaseMean : MutableList<Double>? = null,
        var OutputPowerPhase  : MutableList<Double>? = null        
)
