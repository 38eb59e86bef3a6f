/*
 * Records whether a video device is bound and connected, plus an int type. Both constructors leave
 * type at 0 unless setType is called, and toString prints all three fields.
 */
package uni.UNIE7FC6F0.bean;

public class VideoConnectStatus {
  private int type;
  private boolean isConnect;
  private boolean isBind;
  @Override
  public String toString() {
    return "VideoConnectStatus{" +
            "type=" + type +
            ", isConnect=" + isConnect +
            ", isBind=" + isBind +
            '}';
  }

  public boolean isBind() {
    return isBind;
  }

  public void setBind(boolean bind) {
    isBind = bind;
  }

  /**
   * Parameter order is isBind then isConnect, the reverse of the field order, so swapping the two
   * boolean arguments still compiles.
   */
  public VideoConnectStatus(boolean isBind, boolean isConnect) {
    this.isBind = isBind;
    this.isConnect = isConnect;
  }
  /**
   * Sets only isBind; isConnect stays false until setConnect is called.
   */
  public VideoConnectStatus( boolean isBind) {
    this.isBind = isBind;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public boolean isConnect() {
    return isConnect;
  }

  public void setConnect(boolean connect) {
    isConnect = connect;
  }
}
