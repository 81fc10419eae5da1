package BankModel;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;

/**
 * Exemple : démarre le conteneur EJB embarqué et appelle les beans comme le ferait une page web
 */
public class Exemple {

    public static void main(String[] args) throws Exception {
        // Starts an embedded EJB container and looks beans up under java:global/bankTP3-ejb, as a
        // web page would.
        EJBContainer conteneur = EJBContainer.createEJBContainer();
        Context jndi = conteneur.getContext();
        AdminDAO admin = (AdminDAO) jndi.lookup("java:global/bankTP3-ejb/AdminDAO");
        ClientDAO clients = (ClientDAO) jndi.lookup("java:global/bankTP3-ejb/ClientDAO");

        // Creates the admin, adds one client, then reads that client back through ClientDAO by
        // login and password and prints each account's id, type and balance before closing the
        // container.
        admin.setAdmin();
        admin.setClient("DUPONT", "jean", 0, "jdupont", "secret");
        Client client = clients.getClient("jdupont", "secret");
        for (CompteBancaire compte : client.getComptes())
            System.out.println("Compte " + compte.getId() + " (" + compte.getType() + ") : " + compte.getSolde());
        conteneur.close();
    }

}
