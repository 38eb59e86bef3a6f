// Stand-in for the iComon scale SDK: one weighing with its body composition values.
package cn.icomon.icdevicemanager.model.data;

public class ICWeightData {
    public boolean isStabilized;
    public double weight_kg;
    /** Impedance, ohm. */
    public double imp;
    public double bmi;
    public double bodyScore;
    public double physicalAge;
    public double bodyFatPercent;
    public double musclePercent;
    public double boneMass;
    public double subcutaneousFatPercent;
    public double visceralFat;
    public double bmr;
    public double smPercent;
    public double proteinPercent;
    public double moisturePercent;
}
