/*
 * Two integer codes, 1 and 2, for kinds of OTA software.
 */
package uni.UNIE7FC6F0.view.equipment.enums;

public interface OTASoftType {
    int OTASoft2A26 = 1;
    int OTASoft2A28 = 2;
}
