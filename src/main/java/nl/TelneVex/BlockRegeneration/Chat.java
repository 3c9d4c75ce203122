package nl.TelneVex.BlockRegeneration;

public class Chat {
	
	/**
	 * Same conversion as translatecolors, applied to messages.prefix; Main.plugin must already be
	 * set.
	 */
	public static String Prefix(){ 
		String prefix = Main.plugin.getConfig().getString("messages.prefix");
		String coloured = prefix.replaceAll("&", "§");
		String message = coloured.replaceAll("§§", "&");
		return message;
	}
	
	// Turns & colour codes into section signs; a doubled && stays a literal &
	public static String translatecolors(String s){
		String coloured = s.replaceAll("&", "§");
		String message = coloured.replaceAll("§§", "&");
		return message;
	}

}
