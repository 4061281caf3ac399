/*
 * Creates the plugin's config.yml, fills in any missing defaults and copies the prefix,
 * no-permission message and language into the plugin object. Construction runs init at once, so
 * these values are already set when the constructor returns.
 */
package de.melriro.heads.utils;

import de.melriro.heads.Heads;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	final Heads heads;
	
	public ConfigManager(Heads heads){
		this.heads = heads;
		init();
	}
	
	/**
	 * The order matters: loadConfig sets configFile, which every later step reads, and setup
	 * writes defaults before loadData reads them. Otherwise getString would return null and
	 * replaceAll would throw.
	 */
	public void init(){
		loadConfig();
		setup();
		loadData();
		saveConfig();
	}
	
    /**
     * Rereads config.yml and writes it back unchanged in content; an IOException is printed, not
     * thrown.
     */
    public void saveConfig()
    {
        try
        {
            YamlConfiguration.loadConfiguration(getConfigFile()).save(getConfigFile());
        }
        catch (IOException ex){ ex.printStackTrace(); }
    }
    
    /**
     * Creates the data folder and an empty config.yml when absent, so loading never meets a
     * missing file.
     */
    public void loadConfig(){
    	if(!heads.getDataFolder().exists()) heads.getDataFolder().mkdirs();
    	setConfigFile(new File(heads.getDataFolder(), "config.yml"));
    	try{
    		if(!getConfigFile().exists()) getConfigFile().createNewFile();
    		setConfiguration(YamlConfiguration.loadConfiguration(getConfigFile()));
    	}catch(IOException except){except.printStackTrace();}
    }
    
    public void setup(){
    	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getConfigFile());
    	cfg.options().header("This plugin is developed by Examplecraft"
    			+ "\nName: Heads"
    			+ "\nVersion: 1.0"
    			+ "\nFile: config.yml");
        // Only absent keys get defaults, so values edited by hand survive restarts.
        if (!cfg.contains("Language")) cfg.set("Language", "en_lang");
        if (!cfg.contains("Prefix")) cfg.set("Prefix", "&8[&9Heads&8] ");
        if (!cfg.contains("NoPermission")) cfg.set("NoPermission", "&8[&9Heads&8] &cYou don't have permissions!");

    	try{
    		cfg.save(getConfigFile());
    	}catch(IOException e){e.printStackTrace();}
    }
    
    /**
     * Reads straight from disk, so the default prefix "&8[&9Heads&8] " becomes "§8[§9Heads§8] ".
     */
    public void loadData(){
    	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getConfigFile());
    	// translate '&' colour codes into Minecraft formatting codes
    	heads.setPrefix(cfg.getString("Prefix").replaceAll("&", "§"));
    	heads.setNoPermission(cfg.getString("NoPermission").replaceAll("&","§"));
    	heads.setLang(cfg.getString("Language"));
    }
    
    /**
     * Rereads the values from disk without rewriting defaults.
     */
    public void reloadConfig(){
    	loadData();
    }
    
    private File configFile;
    /**
     * Holds the file as read in loadConfig, before setup adds defaults.
     */
    private Configuration configuration;

	public File getConfigFile() {
		return configFile;
	}

	public void setConfigFile(File configFile) {
		this.configFile = configFile;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}
	
	
	
}
