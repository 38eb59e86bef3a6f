// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): a y value with optional attached data.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {
    private float y;
    private Object data;

    public BaseEntry() {
    }

    public BaseEntry(float y) {
        this.y = y;
    }

    public BaseEntry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
