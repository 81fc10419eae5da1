/*
 * Stateless bean for client lookups and transfers, using the same named queries as AdminDAO.
 * Several methods are package-private. The login lookup returns null instead of throwing when no
 * single client matches.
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
public class ClientDAO {

    /* Utility methods */
    
    public void persist(Object object) {
        em.persist(object);
    }

    public ClientDAO() {
    }
    
    Client getClient(long id){
        Query q = em.createNamedQuery("Client.findByID");
        q.setParameter("id", id);
        return (Client) q.getSingleResult();
    }
    
    public List<Client> getClient(){
        Query q = em.createNamedQuery("Client.findAll");
        return q.getResultList();
    }
    
    List<Client> getClient(String param){
        Query q = em.createNamedQuery("Client.find");
        q.setParameter("param", param);
        return q.getResultList();
    }
    
    /**
     * Delegates the transfer to the client and merges it afterwards, so the changed balances reach
     * the persistence context.
     */
    public String Transferer(Client client,Long creditID, Long debitID ,Double solde){
        String result = client.transferer(creditID,debitID,solde);
        em.merge(client);
        return result;
    }
    
    /**
     * Looks the client up by id first, so an unknown id fails inside getClient with the query's
     * exception.
     */
    List<CompteBancaire> Consulter(Long ClientID){
        Client c = getClient(ClientID);
        return c.getComptes();
    }
    
    List<CompteBancaire> Consulter(long ClientID,String type){
        Client c = getClient(ClientID);
        List<CompteBancaire> list = new ArrayList<>();
        for ( CompteBancaire cpt: c.getComptes()) {
            if(cpt.getType().equals(type))
                list.add(cpt);
        }
        return list;
    }
    
    /**
     * Any failure of the query, such as no match or more than one, is caught and leaves cl null,
     * so callers must check for null.
     */
    public Client getClient(String login,String password){

        Client cl  = null;

        Query q = em.createNamedQuery("Client.findByPassword");
        try{
            q.setParameter("log", login);
            q.setParameter("psw", password);
            System.out.println("gello world !!!!!!!!!!!!!!!!!!!!!!!!");
            cl = (Client) q.getSingleResult();
            }catch(Exception e){
                System.out.println("Client not foundg !!!!!!!!!!!!!!!!!!!!!!!!");
            }
            return cl;
    }

    @PersistenceContext(unitName = "bankTP3-ejbPU")
    private EntityManager em;

}
