/*
 * Reports a rank or a count of people, each against a total, plus onNetNumb with no arguments.
 */
package uni.UNIE7FC6F0.mvp.contract;

public interface RankViewListener {
    void onRank(int rank, int total);

    void onPeopleNumb(int peopleNumb, int total);

    void onNetNumb();
}
