package BankModel;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.NamingException;

/**
 * Conteneur EJB embarqué (OpenEJB), démarré une fois pour tous les tests
 */
public class Conteneur {

    private static EJBContainer conteneur;

    /**
     * Recherche un bean du module comme le ferait une page web
     * @param classe la classe du bean
     * @return le bean du conteneur
     */
    public static synchronized <T> T bean(Class<T> classe) throws NamingException {
        if (conteneur == null)
            conteneur = EJBContainer.createEJBContainer();
        return classe.cast(conteneur.getContext().lookup("java:global/bankTP3-ejb/" + classe.getSimpleName()));
    }

}
