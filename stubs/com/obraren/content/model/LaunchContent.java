/** Stand-in for the content (看点) module's LaunchContent (the module is not in this tree nor on a registry): the launch parameters. */
package com.obraren.content.model;

public class LaunchContent {
    public String title;
    public String contentId;
    public boolean backToApp;
    public String sessionId;
}
