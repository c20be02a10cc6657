/*
 * Runs a command string as a child process and returns its standard output as one string, with
 * each line ending in a newline. Any exception is printed and swallowed, so the caller gets
 * whatever was read before it, possibly an empty string.
 */
package com.cytedex.timer.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShellUtil {
    public static String execShell(String cmdStr) {
        //result字符串用于接收程序运行结果
        StringBuilder result = new StringBuilder();
        try {
            //创建一个可运行的进程并执行cmd命令
            Process process = Runtime.getRuntime().exec(cmdStr);
            //获取得到的结果
            InputStream is = process.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String line;
            //读取内容
            while ((line = br.readLine()) != null) {
                result.append(line).append("\n");
            }
            try {
                // Reached only after standard output has hit end of stream.
                process.waitFor();// 等待进程执行结束
            } catch (Exception e) {
                e.printStackTrace();
            }
            is.close();
            br.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
