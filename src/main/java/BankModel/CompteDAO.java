package BankModel;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@LocalBean
public class CompteDAO {

    /* Utility methods */
    
    /**
     * Fabrique un objet compte en fonction du type
     * Type permis : Epargne ou Courant
     * @param solde solde de l'objet compte bancaire
     * @param type le type de compte
     * @return instance de CompteBancaire (CompteCourant ou CompteEpargne)
     */
    private CompteBancaire CompteBancaireFactory(Double solde, String type){
        CompteBancaire compte = null;
        if ("Epargne".equals(type))
            compte = new CompteEpargne(solde);
        else
            compte = new CompteCourant(solde);
        return compte;
    }
    
    /**
     * Crée une opération de création de compte et l'ajoute l'objet compte
     * @param solde Solde initial
     * @param type le type de compte (epargne ou courant)
     * @return Objet compte nouvellement crée
     */
    public CompteBancaire setCompte(Double solde, String type) {
        CompteBancaire compte = CompteBancaireFactory(solde, type);
        OperationBancaire op = new OperationBancaire("Création", solde);
        compte.getOperations().add(op);
        return compte;
    }
    
    /**
     * Recherche d'un compte bancaire via son id
     * @param id Id du compte
     * @return le compte trouvé
     */
    public CompteBancaire getCompte(long id){
        CompteBancaire cpt = null;
            String query = "SELECT c FROM CompteBancaire c where c.id = :id";
            Query q = em.createQuery(query);
            q.setParameter("id", id);
            cpt = (CompteBancaire) q.getSingleResult();
        return cpt;
    }
    
    public void persist(Object object) {
        em.persist(object);
    }

    public CompteDAO() {
    }

    @PersistenceContext(unitName = "bankTP3-ejbPU")
    private EntityManager em;

}
