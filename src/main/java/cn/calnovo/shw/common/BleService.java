/*
 * Writes lock commands through the shared mbleManager, which exists only after a BleScan has been
 * constructed.
 */
package cn.calnovo.shw.common;

/**
 * 蓝牙指令（已连接时使用，指令同服务器operatebike）：start 启动"11"，alert 临时停车"10"
 */
public class BleService {

    public static void start() {
        BleScan.mbleManager.write("11");
    }

    public static void alert() {
        BleScan.mbleManager.write("10");
    }
}
