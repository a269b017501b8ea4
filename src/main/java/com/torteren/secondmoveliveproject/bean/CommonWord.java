package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The quick phrases: isCommon 0 the user's own (deletable), -1 the add entry, else a default one. */
public class CommonWord {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String content;
        private int isCommon;

        public int getId() { return id; }
        public String getContent() { return content; }
        public int getIsCommon() { return isCommon; }
    }
}
