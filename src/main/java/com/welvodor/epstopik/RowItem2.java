/*
 * Holds four strings and an icon id for one list row. The constructor sets every field, and each
 * field has its own getter and setter.
 */
package com.welvodor.epstopik;

public class RowItem2 {	
    private String title;
    private String title2_;
    private int icon;
    private String audiotitle_;
    private String parttitle_;
    /**
     * The argument order is title, second title, part title, then audio title, which differs from
     * the order the getters are declared in, so callers must match it.
     */
    public RowItem2(String title, String title2,String parttitle,String audiotitle, int icon) {        
        this.title = title;
        this.title2_ = title2;
        this.icon = icon;
        this.parttitle_ = parttitle;
        this.audiotitle_ = audiotitle;
    }
    public String getTitle() {
        return title;
    }
    public String getAudioTitle() {
        return audiotitle_;
    }
    
    public String getPartTitle() {
        return parttitle_;
    }
    
    public String getTitle2() {
        return title2_;
    }
 
    public void setTitle(String value) {
        this.title = value;
    }  
    
    public void setAudioTitle(String value) {
        this.audiotitle_ = value;
    }  
    
    public void setPartTitle(String value) {
        this.parttitle_ = value;
    } 
    
    public void setTitle2(String value) {
        this.title2_ = value;
    }
  
    public int getIcon() {
        return icon;
    }
  
    public void setIcon(int icon) {
        this.icon = icon;
    }
}
