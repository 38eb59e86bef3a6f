package uni.UNIE7FC6F0.event;

/**
 * EventBus event: switch the main page's equipment tabs to index (posted by the equipment list,
 * received by MainFragment).
 */
public class MainFragmentTab {
    private final int index;

    public MainFragmentTab(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
