package uni.UNIE7FC6F0.view.equipment.enums;

/**
 * Int codes naming which GATT service family a device speaks. Values 1 to 6 must stay unique.
 */
public interface EquipmentServiceType {

    int EquipmentServiceMRK = 1;
    //FTMS跑步机
    int EquipmentServiceFTMS = 2;   //FTMS跑步机

    //常规工控板 及同类ICOM
    int EquipmentServiceZJ = 3;   //常规工控板 及同类ICOM
    //BQ紫荆
    int EquipmentServiceBQ = 4;   //BQ紫荆
    int EquipmentServiceOther = 5;   //BT邦桥 或者龙脉
    //手环OTA 服务 0000fff0-0000-1000-8000-00805f9b34fb
    int EquipmentFasciaFFF0 = 6;

}
