/*
 * Plain holder for a message, an information text and a file name, with no logic. The message
 * field is spelled Msg with a capital M, while its accessors are getMsg and setMsg.
 */
package uni.UNIE7FC6F0.bean;

public class FileBean {

    private String Msg;
    private String infomation;
    private String fileName;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getInfomation() {
        return infomation;
    }

    public void setInfomation(String infomation) {
        this.infomation = infomation;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
