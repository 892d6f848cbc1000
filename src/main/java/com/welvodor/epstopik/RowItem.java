/*
 * Holds a title, a unit title and an icon id for one list row. The constructor sets only the two
 * strings, so the icon stays 0 until setIcon is called.
 */
package com.welvodor.epstopik;

public class RowItem {	
    private String title;
    private String unit_title;
    private int icon;
  
    public RowItem(String title,String unit_title) {        
        this.unit_title = unit_title;
        this.title = title;
    }
    public String getTitle() {
        return title;
    }
    
    public String getUnitTitle() {
        return unit_title;
    }
 
    public void setTitle(String title) {
        this.title = title;
    }  
    
    public void setUnitTitle(String unit_title) {
        this.unit_title = unit_title;
    }
  
    public int getIcon() {
        return icon;
    }
  
    public void setIcon(int icon) {
        this.icon = icon;
    }
}
