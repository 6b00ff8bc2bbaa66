package com.ch999.jiujibase.data;

/** An uploaded file: its path on the file server and its full address. */
public class FileResultBean {
    private String fileRelativePath;
    private String filePath;

    public String getFileRelativePath() {
        return fileRelativePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
