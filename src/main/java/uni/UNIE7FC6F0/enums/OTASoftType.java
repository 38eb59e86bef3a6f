/*
 * Two integer codes, 1 and 2, selecting the OTA software variant.
 */
package uni.UNIE7FC6F0.enums;

public interface OTASoftType {
    int OTASoft2A26 = 1;

    int OTASoft2A28 = 2;
}
