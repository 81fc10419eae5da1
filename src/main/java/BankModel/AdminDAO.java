/*
 * Stateless bean that reads and writes Client entities through named queries, and handles account
 * lookup, transfers and account creation on top of them. All methods share the injected
 * EntityManager. setClient persists a new client and then calls addCompte, which merges that
 * client and attaches an account built by CompteDAO.
 */
package BankModel;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@LocalBean
public class AdminDAO {

    /* Utility methods */
    
    public void persist(Client object) {
        em.persist(object);
    }

    public AdminDAO() {
    }
    
    /**
     * getSingleResult throws when no client or more than one matches the id, so callers get an
     * exception rather than null.
     */
    public Client getClient(long id){
        Query q = em.createNamedQuery("Client.findByID");
        q.setParameter("id", id);
        return (Client) q.getSingleResult();
    }
    
    public List<Client> getClient(){
        Query q = em.createNamedQuery("Client.findAll");
        return q.getResultList();
    }
    
    public List<Client> getClient(String param){
        Query q = em.createNamedQuery("Client.find");
        q.setParameter("param", param);
        return q.getResultList();
    }
    
    public List<CompteBancaire> Consulter(Client c){
        return c.getComptes();
    }
    
    /**
     * Exact, case-sensitive match on the account type: passing "Courant" keeps only accounts whose
     * getType() returns that string.
     */
    public List<CompteBancaire> Consulter(long clientID,String type){
        Client c = getClient(clientID);
        List<CompteBancaire> list = new ArrayList<>();
        for ( CompteBancaire cpt: c.getComptes()) {
            if(cpt.getType().equals(type))
                list.add(cpt);
        }
        return list;
    }
    
    /**
     * The client does the transfer and builds the result message; merge then copies its changed
     * state into the persistence context.
     */
    public String Transferer(Client c, Long creditID, Long debitID ,Double solde){
        String result = c.transferer(creditID,debitID,solde);
        em.merge(c);
        return result;
    }
    
    public void addCompte(Client client,double solde,String type){
        // setCompte only builds the account and its opening operation in memory, so a plain
        // instance without injection is enough here.
        CompteBancaire compte = new CompteDAO().setCompte(solde, type);
        // merge returns the managed copy; reassigning makes the new account land on the instance
        // the persistence context tracks.
        client = em.merge(client);
        client.addCompte(compte);
        persist(client);
    }
    
    public void	 setClient(String nom,String prenom,double solde,String login,String password){
        
        Client c = new Client(nom, prenom, solde,  login,  password);
        persist(c);
        addCompte(c,1000d,"Courant");  //ajout d'un compte par défaut
    }
    
    public void deleteClient(){
        Query q = em.createNamedQuery("Client.deleteAll");
        q.executeUpdate();
    }
    
    public void deleteClient(long id){
        Query q = em.createNamedQuery("Client.delete");
        q.setParameter("id", id);
        q.executeUpdate();
    }
    
    public Client getClient(String login,String password){
        Query q = em.createNamedQuery("Client.findByPassword");
        q.setParameter("log", login);
        q.setParameter("psw", password);
        return (Client) q.getSingleResult();
    }

    public void setAdmin(){
        // The admin password comes from the system property BankModel.admin.password, or "admin"
        // when it is not set.
        Client admin = new Client("MARTIN", "paul", 0, "admin", System.getProperty("BankModel.admin.password", "admin"));
        persist(admin);
    }

    @PersistenceContext(unitName = "bankTP3-ejbPU")
    private EntityManager em;

}
