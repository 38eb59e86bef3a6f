// Replacement of BluetoothKit: the phases of a search (LE or classic, each for a duration), run in order.
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest {
    public static final int SEARCH_TYPE_BLE = 1;
    public static final int SEARCH_TYPE_CLASSIC = 2;

    /** Pairs of {type, duration in ms}. */
    private final List<int[]> tasks;

    private SearchRequest(List<int[]> tasks) {
        this.tasks = tasks;
    }

    public List<int[]> getTasks() {
        return tasks;
    }

    public static class Builder {
        private final List<int[]> tasks = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration) {
            return searchBluetoothLeDevice(duration, 1);
        }

        /** Adds {@code times} LE phases of {@code duration} ms each. */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                tasks.add(new int[]{SEARCH_TYPE_BLE, duration});
            }
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            tasks.add(new int[]{SEARCH_TYPE_CLASSIC, duration});
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(new ArrayList<>(tasks));
        }
    }
}
