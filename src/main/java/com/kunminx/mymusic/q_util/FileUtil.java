package com.kunminx.mymusic.q_util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 删除 文件和 文件夹等操作
 *
 */
public abstract class FileUtil {
    /**
     * @param fileSrc  文件路径
     * @param filePath 需要保存文件的路径
     * @note 复制文件或者文件夹
     */
    public static void copyFiles(String fileSrc, String filePath) {
        File file = new File(fileSrc);
        if (!file.exists()) {
            // 文件不存在
            return;
        }

        if (file.isFile()) {
            // 文件，则直接拷贝
            InputStream is = null;
            try {
                is = new FileInputStream(file);
            } catch (IOException e) {
                // 源文件打不开则不建目标文件
                return;
            }

            FileOutputStream fos = null;
            try {
                File file2 = new File(filePath);
                try {
                    if (!file2.getParentFile().exists()) {
                        file2.getParentFile().mkdirs();
                    }
                    if (file2.exists()) {
                        file2.delete();
                    }
                    file2.createNewFile();
                } catch (IOException e) {
                }

                fos = new FileOutputStream(file2);
                byte[] temp = new byte[1024];
                int i = 0;
                while ((i = is.read(temp, 0, 1024)) != -1) {
                    fos.write(temp, 0, i);
                }
                fos.close();
                is.close();

            } catch (Exception e) {
                // 复制失败时不留下残缺的目标文件
                new File(filePath).delete();
            } finally {
                try {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
        } else {
            // 文件夹，则取出目录及文件路径放进去
            File[] fileList = file.listFiles();
            if (fileList.length == 0) {// 如果是空文件夹，则建立这个文件夹
                File file2 = new File(filePath);
                file2.mkdirs();
            } else {// 如果是非空文件夹，则再放进去重新拷贝
                for (File f : fileList) {
                    String targetPath = filePath + System.getProperty("file.separator") + f.getName();
                    String sourcePath = f.getAbsolutePath();
                    copyFiles(sourcePath, targetPath);
                }
            }
        }
    }

    /**
     * @param path 文件路径
     * @note 删除文件或者文件夹 如果是文件，直接删除 如果是夹杂文件，递归删除文件夹和文件，再删除文件夹
     */
    public static void deleteFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {//文件不存在时，直接返回
            return;
        }
        if (file.isFile()) {//不是文件夹，则直接删除
            file.delete();
            return;
        } else {//如果是夹杂文件，则递归删除文件夹和文件
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                deleteFiles(f.getAbsolutePath());
            }
        }
        file.delete();//删除最外层的文件夹
    }
}
