package uni.UNIE7FC6F0.view.equipment.enums;

/**
 * GATT UUID strings grouped by vendor OTA scheme and standard profile. Ones ending
 * -0000-1000-8000-00805f9b34fb are 16-bit short UUIDs expanded with the Bluetooth base UUID.
 */
public interface EquipmentConstants {
  /**  ------------------------------OTA	-------------------- */

    // 泰林微OTA
    String TLWOTAServiceUUID = "00010203-0405-0607-0809-0a0b0c0d1912"; // 泰林微OTA 服务
    String TLWOTACharacterUUID = "00010203-0405-0607-0809-0a0b0c0d2b12"; // 泰林微OTA 特征

    //晓晓影 OTA
    String XXYOTAService = "0000ff00-0000-1000-8000-00805f9b34fb";
    String XXYOTAServiceUUID = "0000ff01-0000-1000-8000-00805f9b34fb";


    // 邦桥OTA
    String BTOTAServiceUUID = "f000ffc0-0451-4000-b000-000000000000"; // 邦桥OTA 服务
    String BTOTACharacterUUID1 = "f000ffc1-0451-4000-b000-000000000000"; // 特征
    String BTOTACharacterUUID2 = "f000ffc2-0451-4000-b000-000000000000"; // 特征

    // DFU OTA
    String DFUOTAServiceUUID = "DFU";// DFU OTA
    String DFUOTACharacterUUID = "DFU"; //  DFU OTA



    // 手环OTA 服务
    String ServiceFFFO = "0000fff0-0000-1000-8000-00805f9b34fb"; // 手环OTA 服务


    // 紫荆OTA
    String BQServiceUUID = "49535343-fe7d-4ae5-8fa9-9fafd205e455";//紫荆OTA 服务
    // 紫荆OTA 特征
    String BQCharacterUUID = "49535343-1e4d-4bd9-ba61-23c647249616"; // 紫荆OTA 特征


    // 美容仪、小皮推FRK
    String D_SERVICE_OTA_FRK = "02f00000-0000-0000-0000-00000000fe00";
    String D_CHARACTER_OTA_FRK = "02f00000-0000-0000-0000-00000000ff01";//写ota 内容
    String D_NOTIFY_OTA_FRK = "02f00000-0000-0000-0000-00000000ff02";//通知ota 内容

    /**
     * These are hex-encoded command strings, not raw bytes.
     */
    String startCmd = "01ff";
    String endCmd = "02ff";
    /**
     * 512 matches the MTU requested in MtuGattCallback. The usable payload per write is 3 bytes
     * less, for the ATT header.
     */
    int D_MTU_LENGTH = 512;

    String D_START_OTA_FRK = "010000";

    // 乐声维
    String D_SERVICE_OTA_LSW = "00002600-0000-1000-8000-00805f9b34fb";
    String D_CHARACTER_OTA_LSW = "00007001-0000-1000-8000-00805f9b34fb";
    String D_CONTROL_OTA_LSW = "00007000-0000-1000-8000-00805f9b34fb";


    // 蓝牙 心率
    String HeartDataServiceUUID = "0000180d-0000-1000-8000-00805f9b34fb";
    String HeartDataCharacterUUID = "00002a37-0000-1000-8000-00805f9b34fb";

    /**
     * Standard Battery Service (0x180F) and its Battery Level characteristic (0x2A19).
     */
    String HeartElectricServiceUUID = "0000180f-0000-1000-8000-00805f9b34fb";
    String HeartElectricCharacterUUID = "00002a19-0000-1000-8000-00805f9b34fb";




    // 通用蓝牙
    String MRKService = "59554c55-8000-6666-8888-4d4552414348"; // 蓝牙服务UUID
    /**
     * Vendor 128-bit UUIDs. The service and characteristics differ only in the second group.
     */
    String MRKCharacterUUID = "59554c55-0001-6666-8888-4d4552414348";// 蓝牙Character UUID
    String MRKHistoryCharacterUUID = "59554c55-0000-6666-8888-4d4552414348";  // 蓝牙History Character Notify UUID
    String MRKHeartCharacterUUID = "59554c55-0000-6666-8888-4d4552414348";  // 蓝牙HeartCharacter Notify UUID




    // 0000180a-0000-1000-8000-00805f9b34fb 设备信息
    String equipmentInformation = "0000180a-0000-1000-8000-00805f9b34fb";
    // 0000180a-0000-1000-8000-00805f9b34fb 设备信息--固件修订版本
    String character2A26 = "00002a26-0000-1000-8000-00805f9b34fb";

    // 0000180a-0000-1000-8000-00805f9b34fb 设备信息--修订版本
    String character2A28 = "00002a28-0000-1000-8000-00805f9b34fb";

    // 0000180a-0000-1000-8000-00805f9b34fb 设备信息--型号
    String character2A24 = "00002a24-0000-1000-8000-00805f9b34fb";

    // 00001826-0000-1000-8000-00805f9b34fb FTMS
    String Service1826 = "00001826-0000-1000-8000-00805f9b34fb";


    /**
     * Despite the prefix, these are characteristics under FTMS 0x1826: Cross Trainer Data
     * (0x2ACE), Rower Data (0x2AD1), Indoor Bike Data (0x2AD2).
     */
    String Service18262ACE = "00002ace-0000-1000-8000-00805f9b34fb";
    String Service18262AD1 = "00002ad1-0000-1000-8000-00805f9b34fb";
    String Service18262AD2 = "00002ad2-0000-1000-8000-00805f9b34fb";

    // Fitness Machine Control Point（0x2AD9）
    String Service18262AD9 = "00002ad9-0000-1000-8000-00805f9b34fb";
    /**
     * Fitness Machine Status characteristic (0x2ADA).
     */
    String Service18262ADA = "00002ada-0000-1000-8000-00805f9b34fb";
}
