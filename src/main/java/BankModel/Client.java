/*
 * Defines the persisted bank client: an entity holding a name, login credentials and an eagerly
 * loaded, cascaded list of accounts joined through the CLIENT_ID column. Named queries find
 * clients by id, by a substring of surname or first name, or by login and password, and delete one
 * or all of them. transferer moves money between two accounts of this same client, located by
 * getCompte's scan of that list, and appends a Crédit and a Débit operation to them.
 */
package BankModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;

import org.eclipse.persistence.annotations.CascadeOnDelete;

@Entity
@NamedQueries({
    @NamedQuery(name = "Client.findByID", query = "SELECT c FROM Client c WHERE c.id = :id"),
    @NamedQuery(name = "Client.findAll", query = "SELECT c FROM Client c"),
    @NamedQuery(name = "Client.find", query = "SELECT c FROM Client c WHERE LOCATE(:param, c.nom) > 0 OR LOCATE(:param, c.prenom) > 0"),
    @NamedQuery(name = "Client.findByPassword", query = "SELECT c FROM Client c WHERE c.login = :log AND c.password = :psw"),
    @NamedQuery(name = "Client.delete", query = "DELETE FROM Client c WHERE c.id = :id"),
    @NamedQuery(name = "Client.deleteAll", query = "DELETE FROM Client c")
})
public class Client implements Serializable {

    @Id
    @GeneratedValue
    private Long id;

    private String nom;

    private String prenom;

    private double solde;

    private String login;

    private String password;

    /* les comptes sont supprimés par la base avec leur client */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "CLIENT_ID")
    @CascadeOnDelete
    private List<CompteBancaire> comptes = new ArrayList<>();

    public Client() {
    }

    public Client(String nom, String prenom, double solde, String login, String password) {
        this.nom = nom;
        this.prenom = prenom;
        this.solde = solde;
        this.login = login;
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    // Returns the live list, so adding through it or addCompte changes what the cascade persists.
    public List<CompteBancaire> getComptes() {
        return comptes;
    }

    public void addCompte(CompteBancaire compte) {
        comptes.add(compte);
    }

    /**
     * Transfert une somme d'argent entre 2 comptes du client
     * @param creditID compte qui reçoit
     * @param debitID compte qui paie
     * @param solde montant
     * @return message du résultat
     */
    public String transferer(Long creditID, Long debitID, Double solde) {
        // Both ids are looked up only among this client's accounts, so an account of another
        // client counts as incorrect.
        CompteBancaire c1 = getCompte(creditID);
        CompteBancaire c2 = getCompte(debitID);

        if (c1 == null || c2 == null)
            return "Opération Impossible, Numero de compte incorrecte";
        // The balance check comes before the sign check, so a negative amount passes it and is
        // rejected by the next test; zero passes both and records two operations of 0.
        if (c2.getSolde() < solde)
            return "Opération Impossible, vous n'avez pas assez d'argent";
        if (solde < 0)
            return "Opération Impossible, le montant doit etre supérieur à zero";
        // Example: debit balance 1000, credit balance 300, amount 400 gives 700 and 600; equal ids
        // credit and debit the same account, netting zero.
        c1.crediter(solde);
        c1.getOperations().add(new OperationBancaire("Crédit", solde));
        c2.debiter(solde);
        c2.getOperations().add(new OperationBancaire("Débit", solde));
        return "Opération réussis";
    }

    // Linear scan returning the first account whose id equals the given one, or null when none
    // does.
    private CompteBancaire getCompte(Long id) {
        for (CompteBancaire cpt : comptes) {
            if (cpt.getId().equals(id))
                return cpt;
        }
        return null;
    }

}
